package unnamed;

public interface Executor<C extends Session> {
    C getParams();

    Response execute(Request request) throws InterruptedException;

    void stop();
}
