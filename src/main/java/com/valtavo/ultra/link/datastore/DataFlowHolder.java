package com.valtavo.ultra.link.datastore;

import kotlinx.coroutines.flow.FlowCollector;

// 数据流操作

public abstract class DataFlowHolder implements FlowCollector {
}
