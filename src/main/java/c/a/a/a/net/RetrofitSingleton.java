/*
 * Holds the one shared RetrofitProvider, created on the first getInstance call under a class lock,
 * so every caller shares its cache of Retrofit instances.
 */
package c.a.a.a.net;

public class RetrofitSingleton extends RetrofitProvider {

    public static RetrofitSingleton instance;

    public static RetrofitSingleton getInstance() {
        synchronized (RetrofitSingleton.class) {
            if (instance == null) {
                instance = new RetrofitSingleton();
            }
        }
        return instance;
    }

}
