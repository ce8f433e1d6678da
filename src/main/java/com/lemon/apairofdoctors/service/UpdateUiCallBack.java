/*
 * Lets StepService push each new step total to one registered listener.
 */
package com.lemon.apairofdoctors.service;

public interface UpdateUiCallBack {

public void updateUi(int stepsNum);
}
