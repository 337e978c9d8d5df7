package unnamed;

import java.awt.Component;

/**
 * A container of {@link java.awt.Component Components}.
 */

public interface ComponentContainer {

    /**
     * Adds a Component to the container.
     */
    Component add(String name, Component component);

    /**
     * Gets the number of Components in the container (AWT takes getComponentCount for children).
     */
    int getPanelCount();

    /**
     * Gets the name of the component at a given index.
     */
    String getComponentName(int index);

    /**
     * Gets the index of a component in the container.
     */
    int indexOfComponent(Component component);

    /**
     * Gets the Component at a given index.
     */
    Component getComponentAt(int index);

    /**
     * Shows the first Component, or the one before or after the Component shown.
     */
    void showFirst();

    void showPrevious();

    void showNext();

    /**
     * Returns the component currently selected in the container.
     */
    Component getSelectedComponent();

    /**
     * Enables or disables the container.
     */
    void setEnabled(boolean enabled);

    /**
     * Adds a listener to the container.
     */
    void addListener(ChangeListener listener);
}
