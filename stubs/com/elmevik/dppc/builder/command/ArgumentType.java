// Stand-in: the core library's ArgumentType.
package com.elmevik.dppc.builder.command;

public enum ArgumentType { STRING, INTEGER }
