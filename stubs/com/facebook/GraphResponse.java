// Stand-in for the Facebook SDK: the answer of a request.
package com.facebook;

public class GraphResponse {
}
