/*
 * Implements a two-argument function whose behaviour is fixed by the integer passed at
 * construction, bundling unrelated operations: appending servers to a repository list, joining
 * context elements into text, merging coroutine contexts, counting thread context elements, and
 * resolving serializers for a generic class from its type arguments. Most branches cast their
 * arguments unchecked, so mismatched types throw ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valtavo.ultra.link.repository

import com.valtavo.ultra.link.data.ServerBean
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.functions.Function2
import kotlin.reflect.KClass

import kotlin.reflect.KType
import kotlinx.coroutines.ThreadContextElement
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.KSerializer
import kotlinx.serialization.parametrizedSerializerOrNull
import kotlinx.serialization.serializersForParameters

/** Shared two-argument callback; [kind] selects which operation runs. */
class ContextFunction(val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // Appends the list to the shared repository list and returns Unit.
        0 -> { ServerRepository.otherServers.addAll(p2 as List<ServerBean>); Unit }
        // Joins elements into text during a fold: an empty accumulator gives just e, so folding A
        // and then B yields "A, B".
        1 -> { val s = p1 as String; val e = p2 as CoroutineContext.Element; if (s.length == 0) e.toString() else "$s, $e" }
        2 -> { val base = p1 as CoroutineContext; val e = p2 as CoroutineContext.Element
            // Drops any element sharing e's key, then rebuilds the context so the
            // ContinuationInterceptor ends up outermost; if nothing else remains, e is returned
            // alone.
            val r = base.minusKey(e.key); if (r == EmptyCoroutineContext) e else { val i = r[kotlin.coroutines.ContinuationInterceptor]
            if (i == null) CombinedContext(r, e) else { val f = r.minusKey(kotlin.coroutines.ContinuationInterceptor); if (f == EmptyCoroutineContext) CombinedContext(e, i) else CombinedContext(CombinedContext(f, e), i) } } }
        3 -> { p1 as Boolean }
        4 -> { (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element) }
        5 -> { (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element) }
        6 -> { (p1 as Int) + 1 }
        // Counts matching elements; a zero count yields the element itself
        7 -> { if (p2 is ThreadContextElement<*>) ((p1 as? Int) ?: 1).let { if (it == 0) p2 else it + 1 } else p1 }
        // Returns p1 if non-null, otherwise p2 when it is a ThreadContextElement.
        8 -> { (p1 as ThreadContextElement<*>?) ?: (p2 as? ThreadContextElement<*>) }
        9 -> { p1 }
        // Builds serializers for every type argument, then asks the class for its parametrized
        // serializer, with the lambda supplying the first argument's classifier.
        10 -> { val i = EmptySerializersModule().serializersForParameters(p2 as List<KType>, true)!!; (p1 as KClass<Any>).parametrizedSerializerOrNull(i) { p2[0].classifier } }
        else -> { val i = EmptySerializersModule().serializersForParameters(p2 as List<KType>, true)!!; (p1 as KClass<Any>).parametrizedSerializerOrNull(i) { p2[0].classifier }?.let { (it as KSerializer<Any>).nullable } }
    }
}
