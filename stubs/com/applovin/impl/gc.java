// Stand-in for the ad SDK's internal com.applovin.impl.gc, which no registry serves: a_2 is the
// callback that receives one value.
package com.applovin.impl;

public class gc {

    public interface a_2 {
        void a(Object obj);
    }
}
