// Stand-in: the core library's Tuple.
package com.elmevik.dppc.utils;

public record Tuple<A, B>(A getA, B getB) {}
