package com.quicksdk.ex;

/** Stand-in for the host's error collector: the step an error happened in. */
public enum ExNode {
	INIT, LOGIN, LOGOUT, PAY, EXIT
}
