/*
 * Event with no fields; posting an instance is the whole signal.
 */
package com.elnodor.thai.leight.entity.event;

public class LoadSimilarPhotosEvent {
}
