/* Stand-in for the MSA OAID native library (libmsaoaidsec.so, not served): empty, so that System.loadLibrary("msaoaidsec") finds a library to load. */
