// Stand-in: the core library's ArgumentIndex, an argument's place after the subcommand.
package com.elmevik.dppc.builder.command;

public enum ArgumentIndex { ARG_0, ARG_1 }
