package org.dvb.event;

/**
 * {@code OverallRepository} is a convenience class that enables user-event listener to listen for all available
 * {@link UserEvent}. It acts as a container listener to all ARROW_KEYs, COLOUR_KEYs and NUMBER_KEYs specified in
 * {@link KeyEvent}.
 * 
 *
 */
public class OverallRepository extends UserEventRepository {

    /**
     * Constructor of {@code OverallRepository}.
     */
    public OverallRepository() {
        this("OverallRepository");
    }

    /**
     * Constructor of {@code OverallRepository}.
     * 
     * @param name
     *            of {@code OverallRepository}.
     */
    public OverallRepository(String name) {
        super(name);
        addAllArrowKeys();
        addAllColourKeys();
        addAllNumericKeys();
    }
}
