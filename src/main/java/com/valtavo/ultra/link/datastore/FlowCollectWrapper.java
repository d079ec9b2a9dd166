/*
 * A Flow whose behavior is fixed by a type code given at construction. For codes 0 through 6 it
 * treats source as an upstream Flow and collects it through one of seven wrapper collectors, each
 * built around the downstream collector. Any other code emits source itself exactly once. In every
 * branch a COROUTINE_SUSPENDED result is returned as is, and a completed result is replaced by
 * Unit.
 */
package com.valtavo.ultra.link.datastore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowCollectWrapper implements Flow {
    /**
     * Must be a Flow for types 0 to 6, or collect fails with ClassCastException; for any other
     * type it may be any value, including null.
     */
    public final Object source;
    /**
     * Values outside 0 to 6, negatives included, fall through to the default single-emission
     * branch.
     */
    public final int type;

    public FlowCollectWrapper(Object source, int type) {
        this.type = type;
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object result;
        // Example: type 3 collects source into a RegisteredFlowCollector built around collector,
        // so upstream values reach that wrapper first instead of going straight to collector.
        switch (this.type) {
            case 0:
                result = ((Flow) this.source).collect(new SelectFlowCollector(collector), continuation);
                // The marker has to propagate so this frame can resume later; returning Unit on
                // suspension would tell the caller that collection had already finished.
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            case 1:
                result = ((Flow) this.source).collect(new ServersFlowCollector(collector), continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            case 2:
                result = ((Flow) this.source).collect(new IdfaFlowCollector(collector), continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            case 3:
                result = ((Flow) this.source).collect(new RegisteredFlowCollector(collector), continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            case 4:
                result = ((Flow) this.source).collect(new SmartFlowCollector(collector), continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            case 5:
                result = ((Flow) this.source).collect(new HighValueFlowCollector(collector), continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            case 6:
                result = ((Flow) this.source).collect(new UuidFlowCollector(collector), continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            default:
                // Emits the held value itself as a single-element flow
                result = collector.emit(this.source, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
        }
    }
}
