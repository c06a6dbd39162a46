package libjava;

import java.awt.Component;

/**
 * Guarda o componente que hospeda o programa; null quando o programa roda sozinho
 */
public class Portavel {

  @SuppressWarnings("unused")
  private Component m_Componente;

  /**
   * The component is stored as given, and a null component is accepted.
   */
  public Portavel(Component p_Componente) {
    m_Componente = p_Componente;
  }
}
