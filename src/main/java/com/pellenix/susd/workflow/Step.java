/*
 * Contract for a workflow node linked to previous and next nodes.
 */
package com.pellenix.susd.workflow;

import java.util.List;
import java.util.Map;

public interface Step {

    public String getName();

    public String getID();

    /**
     * 上一个节点
     * 
     * @return
     */
    public List<Step> getPrevious();

    /**
     * 下一个节点
     * 
     * @return
     */
    public List<Step> getNext();

    /**
     * start and end take the acting user and a variables map, and each returns a StepResult.
     */
    public StepResult start(final String userId, final Map<String, Object> variables);

    public StepResult end(final String userId, final Map<String, Object> variables);

    public List<String> getUserID();
}
