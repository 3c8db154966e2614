// Stands in for com.base.adapter.swipe.helper.TaskActionListener (an in-house swipe-list module
// no registry serves): the screen that owns a swipeable task list. The list calls nothing on it.
package com.base.adapter.swipe.helper;

public interface TaskActionListener {
}
