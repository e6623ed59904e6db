// Stand-in for the outside HTTP client's (com.a.a) request method.
package com.a.a.b.b;

public enum b_2 {
    GET
}
