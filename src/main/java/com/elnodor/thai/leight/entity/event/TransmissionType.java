/*
 * Stages a SendFileEvent can report: sending, progress, success and fail.
 */
package com.elnodor.thai.leight.entity.event;

public enum TransmissionType {
    SENDING,
    PROGRESS,
    SUCCESS,
    FAIL
}
