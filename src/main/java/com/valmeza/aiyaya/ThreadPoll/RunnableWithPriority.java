/*
 * Base class for Runnable tasks that carry one of four priority levels, set in the constructor and
 * read back through getPriority, while each subclass supplies run().
 */
package com.valmeza.aiyaya.ThreadPoll;

 public abstract class RunnableWithPriority implements Runnable {
     /**
      * Declared from lowest to highest, so ordinal() runs from 0 for LOW to 3 for IMMEDIATE.
      */
     public enum Priority {
         LOW, NORMAL, HIGH, IMMEDIATE
     }

     public Priority priority;

     //得到任务的优先级
     public Priority getPriority() {
         return priority;
     }

     //在构造器里给任务指定优先级
     public RunnableWithPriority(Priority priority) {
         this.priority = priority;
     }
}
