// Stand-in for the outside HTTP client's (com.a.a) checked request exception.
package com.a.a.a;

public class b extends Exception {
}
