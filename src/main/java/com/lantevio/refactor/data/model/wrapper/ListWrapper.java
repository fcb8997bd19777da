package com.lantevio.refactor.data.model.wrapper;

import java.util.List;

/**
 * 用于封装 List 的对象
 */
public class ListWrapper<T> {
    /**
     * Public and unset by default, so data is null until filled; readers must check before
     * iterating.
     */
    public List<T> data;
}
