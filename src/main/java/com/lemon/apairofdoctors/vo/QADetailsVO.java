/*
 * Empty class with no fields or methods.
 */
package com.lemon.apairofdoctors.vo;

public class QADetailsVO {
}
