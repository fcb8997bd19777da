package com.jalvavik.youcan.pk.entity;

/**
 * Reply type of the old service's total PK record request (YoucanService.getTotalRecord); nothing
 * reads its fields.
 */
public class TotalRecord {
}
