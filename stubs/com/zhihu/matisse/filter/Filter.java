/** Stand-in for Matisse's selection filter (not served here); the system picker applies none. */
package com.zhihu.matisse.filter;

public abstract class Filter {
    public static final int K = 1024;
}
