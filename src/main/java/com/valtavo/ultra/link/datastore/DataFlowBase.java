package com.valtavo.ultra.link.datastore;

import kotlinx.coroutines.flow.FlowCollector;

// 数据流操作基础

public abstract class DataFlowBase implements FlowCollector {
}
