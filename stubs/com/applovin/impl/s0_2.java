// Stand-in for the ad SDK's internal com.applovin.impl.s0_2, which no registry serves: a result
// value, with a_2, the listener that receives it.
package com.applovin.impl;

public class s0_2 {

    public interface a_2 {
        void a(m5 m5Var, s0_2 s0Var);
    }
}
