/*
 * Empty type returned by a workflow step's start and end calls.
 */
package com.pellenix.susd.workflow;

public interface StepResult {

}
