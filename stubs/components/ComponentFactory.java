// Stand-in for Firebase components' factory (Firebase is not served here).
package components;

public interface ComponentFactory {
    Object create(ComponentContainer container);
}
