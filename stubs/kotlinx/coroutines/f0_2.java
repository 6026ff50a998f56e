// Stand-in for kotlinx.coroutines.f0_2, the shrunk name under which the app knows kotlinx-coroutines'
// Deferred. It is the served kotlinx.coroutines.Deferred under that name.
package kotlinx.coroutines;

public interface f0_2<T> extends Deferred<T> {
}
