package libjava.tipos;

import java.util.Vector;

/**
 * Lista de objetos
 */
public class Vetor {

  /**
   * Positions are 0-based, and an out-of-range position throws from Vector.
   */
  private Vector<Object> m_Elementos = new Vector<Object>();

  /**
   * Adiciona um elemento ao final
   * @param p_Elemento
   */
  public void fnAdiciona(Object p_Elemento) {
    m_Elementos.add(p_Elemento);
  }

  /**
   * Retorna a quant de elementos
   * @return int
   */
  public int fnQtd() {
    return m_Elementos.size();
  }

  /**
   * Retorna o elemento da posição
   * @return Object
   */
  public Object fnElemento(int p_Pos) {
    return m_Elementos.get(p_Pos);
  }

  /**
   * Procura o primeiro elemento cujo texto é p_Texto
   * @return Object, null quando não há
   */
  public Object fnProcura(String p_Texto) {
    for (Object l_Elemento : m_Elementos) {
      // Each element's toString is compared, so a null element throws; the first match wins.
      if (l_Elemento.toString().equals(p_Texto)) return l_Elemento;
    }
    return null;
  }
}
