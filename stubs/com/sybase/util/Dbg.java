// Stand-in for the imported assertion class, which no registry serves: wassert fails loudly
// when its condition does not hold.
package com.sybase.util;

public class Dbg {
    public static void wassert(boolean condition) {
        if (!condition) throw new AssertionError("assertion failed");
    }
}
