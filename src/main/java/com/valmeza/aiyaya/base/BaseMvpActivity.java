/*
 * Declares an empty class with no fields, methods or superclass.
 */
package com.valmeza.aiyaya.base;

public class BaseMvpActivity {
}
