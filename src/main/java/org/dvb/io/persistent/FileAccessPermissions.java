package org.dvb.io.persistent;

import java.io.Serializable;

/**
 * {@code FileAccessPermissions} holds the read and write rights of a persistent file for three groups: the world,
 * the organisation of the owning application, and the owning application itself.
 * 
 */
public class FileAccessPermissions implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean readWorldAccessRight;

    private boolean writeWorldAccessRight;

    private boolean readOrganisationAccessRight;

    private boolean writeOrganisationAccessRight;

    private boolean readApplicationAccessRight;

    private boolean writeApplicationAccessRight;

    /**
     * Creates a set of file access rights.
     * 
     * @param readWorldAccessRight
     *            read right for every application
     * @param writeWorldAccessRight
     *            write right for every application
     * @param readOrganisationAccessRight
     *            read right for the applications of the owner's organisation
     * @param writeOrganisationAccessRight
     *            write right for the applications of the owner's organisation
     * @param readApplicationAccessRight
     *            read right for the owning application
     * @param writeApplicationAccessRight
     *            write right for the owning application
     */
    public FileAccessPermissions(boolean readWorldAccessRight, boolean writeWorldAccessRight,
            boolean readOrganisationAccessRight, boolean writeOrganisationAccessRight,
            boolean readApplicationAccessRight, boolean writeApplicationAccessRight) {
        this.readWorldAccessRight = readWorldAccessRight;
        this.writeWorldAccessRight = writeWorldAccessRight;
        this.readOrganisationAccessRight = readOrganisationAccessRight;
        this.writeOrganisationAccessRight = writeOrganisationAccessRight;
        this.readApplicationAccessRight = readApplicationAccessRight;
        this.writeApplicationAccessRight = writeApplicationAccessRight;
    }
}
