package com.zhihu.matisse.filter;

/** Stand-in for Matisse's selection filter (not served here); the system picker applies none. */
public abstract class Filter {
    public static final int K = 1024;
}
