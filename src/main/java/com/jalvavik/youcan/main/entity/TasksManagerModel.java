/*
 * Declares an empty model class with no fields or methods.
 */
package com.jalvavik.youcan.main.entity;

public class TasksManagerModel {
}
