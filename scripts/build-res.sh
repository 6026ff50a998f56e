#!/usr/bin/env bash
# Build step run by Maven (antrun, generate-sources): unpacks the AARs' classes onto the class path,
# copies the web Flash engine (@ruffle-rs/ruffle from the npm registry) into the assets,
# and runs Debian's aapt over the app's and the libraries' res, making R and target/resources.ap_.
set -euo pipefail
T=target
mkdir -p $T/aar-x $T/aar-classes $T/classes $T/generated-sources/r $T/assets/ruffle
packages=com.brironia.swf.play
res=()
for aar in $T/aar/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then
    unzip -qo "$aar" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $T/aar-classes; fi
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
rm -rf $T/aar-classes/META-INF
cp -r $T/aar-classes/. $T/classes/
cp -r src/main/assets/. $T/assets/
if [ ! -f $T/npm/node_modules/@ruffle-rs/ruffle/package.json ]; then
  npm install --silent --no-save --no-package-lock --prefix $T/npm @ruffle-rs/ruffle@0.6.0
fi
cp $T/npm/node_modules/@ruffle-rs/ruffle/*.js $T/npm/node_modules/@ruffle-rs/ruffle/*.wasm $T/assets/ruffle/
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A $T/assets -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  -F $T/resources.ap_ --extra-packages "$packages"
