// Stand-in for the ad SDK's internal com.applovin.impl.m5, which no registry serves. Only passed
// along by the callers; nothing is called on it.
package com.applovin.impl;

public class m5 {
}
