/*
 * Empty interface with no methods, so implementing it requires nothing.
 */
package com.sytatec.diary.view;

public interface DialogListener {

}
