// Stand-in: the core library's ArgumentIndex.
package com.elmevik.dppc.builder.command;

public enum ArgumentIndex { ARG_0, ARG_1 }
