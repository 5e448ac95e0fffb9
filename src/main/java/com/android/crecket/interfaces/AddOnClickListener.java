/*
 * Single-method callback that receives an int position through addClick.
 */
package com.android.crecket.interfaces;

public interface AddOnClickListener {


    void addClick(int position);
}
