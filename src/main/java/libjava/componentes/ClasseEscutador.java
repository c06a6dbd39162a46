package libjava.componentes;

import libjava.tipos.Vetor;

/**
 * Lista de escutadores de um componente
 */
public class ClasseEscutador extends Vetor {

  /**
   * Retorna o escutador da posição
   * @return Object
   */
  public Object fnEscutador(int p_Pos) {
    // Positions follow insertion order, and a position outside the list throws from the underlying
    // Vector.
    return fnElemento(p_Pos);
  }
}
