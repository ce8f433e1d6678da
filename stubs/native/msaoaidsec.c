/* Stand-in for the MSA OAID device library (libmsaoaidsec.so): an empty native library, so that
   System.loadLibrary("msaoaidsec") in MyApplication loads on this machine. */
