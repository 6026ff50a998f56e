// Stand-in for the ad SDK's internal com.applovin.impl.r0_2, which no registry serves. Z hands the
// result and its m5 on to the listener.
package com.applovin.impl;

public class r0_2 {

    public static void Z(s0_2.a_2 listener, m5 m5Var, s0_2 s0Var) {
        listener.a(m5Var, s0Var);
    }
}
