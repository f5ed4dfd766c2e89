package disposables;

/**
 * Runs its Runnable once, on the first dispose (Disposables.create(Runnable)).
 */
final class RunnableDisposable extends DisposableReference<Runnable> {

    RunnableDisposable(Runnable value) {
        super(value);
    }

    @Override
    protected void onDispose(Runnable value) {
        // Runs on the thread that calls dispose.
        value.run();
    }
}
