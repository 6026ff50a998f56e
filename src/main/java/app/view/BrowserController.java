/*
 * Lets the page clients drive loading and progress and read the title and URL without depending on
 * the activity class.
 */
package app.view;

/**
 * Page callbacks from the browser's WebView clients and title bar to the activity hosting them.
 */
public interface BrowserController {
    void stopPageLoading();

    void updateProgress(int progress);

    void setSearchText(String text);

    String getPageTitle();

    String getPageUrl();

    void loadUrl(String url);
}
