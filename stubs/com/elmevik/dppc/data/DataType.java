// Stand-in: the core library's DataType.
package com.elmevik.dppc.data;

public enum DataType { CUSTOM }
