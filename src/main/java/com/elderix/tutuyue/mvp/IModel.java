/*
 * Empty marker interface for the model layer of the MVP classes.
 */
package com.elderix.tutuyue.mvp;

public interface IModel {
}
