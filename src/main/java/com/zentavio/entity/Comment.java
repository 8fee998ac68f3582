/*
 * Empty class with no fields or methods as shown.
 */
package com.zentavio.entity;

public class Comment {
}
