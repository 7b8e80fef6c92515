/*
 * Holds two four-element int arrays, CustomSlider and CustomSwitchView, assigned once in the
 * static initializer.
 */
package com.garterio.hammel;

public abstract class R$styleable
{
    public static final int[] CustomSlider;
    public static final int[] CustomSwitchView;
    
    static {
        CustomSlider = new int[] { 2130968821, 2130969190, 2130969784, 2130969787 };
        CustomSwitchView = new int[] { 2130969191, 2130969785, 2130969834, 2130969835 }; 
	}
}
