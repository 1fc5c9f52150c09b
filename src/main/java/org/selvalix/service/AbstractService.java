package org.selvalix.service;

/**
 * {@code AbstractService} marks a service that carries no broadcast content, only applications; the implementation
 * is {@code com.fenrovex.ocap.service.AbstractServiceImpl}.
 * 
 */
public interface AbstractService {
}
