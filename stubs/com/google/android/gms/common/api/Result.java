// Stand-in for Play services' result type (a request's result).
package com.google.android.gms.common.api;

public abstract class Result {
}
