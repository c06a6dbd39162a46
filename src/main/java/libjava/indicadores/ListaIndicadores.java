package libjava.indicadores;

import java.util.Vector;

import libjava.tipos.Vetor;

/**
 * Contadores, os campos de uma linha na ordem em que são declarados, e os indicadores calculados
 * sobre eles
 */
public class ListaIndicadores {

  private Vector<String> m_Contadores = new Vector<String>();
  private Vetor m_Indicadores = new Vetor();

  /**
   * Declara o contador do próximo campo da linha
   * @param p_Nome
   */
  public void fnAdicionaContador(String p_Nome) {
    // Order matters: the nth contador names field n of each line, counting from 0.
    m_Contadores.add(p_Nome);
  }

  /**
   * Adiciona um indicador definido por "ramo;nome;n;n;título;fórmula", como
   * "Ramo;C2/C3;1;2;C2/C3;C2;/;C3"; os dois números não são usados
   * @param p_Definicao
   */
  public void fnAdicionaIndicador(String p_Definicao) {
    // Split drops trailing empty fields, so a definition ending in ';' loses them.
    String[] l_Campos = p_Definicao.split(";");
    // Fields 0 to 3 are skipped and field 4 is the title; fewer than five fields makes the array
    // size negative and this throws.
    String[] l_Formula = new String[l_Campos.length - 5];
    System.arraycopy(l_Campos, 5, l_Formula, 0, l_Formula.length);
    // Indicador resolves contadores in its constructor, so contadores declared afterwards are not
    // seen by this indicator.
    m_Indicadores.fnAdiciona(new Indicador(l_Campos[4], l_Formula, m_Contadores));
  }

  /**
   * Retorna a quant de indicadores
   * @return int
   */
  public int fnQtdIndicadores() {
    return m_Indicadores.fnQtd();
  }

  /**
   * Retorna o indicador da posição
   * @return Indicador
   */
  public Indicador fnIndicador(int p_Pos) {
    return (Indicador) m_Indicadores.fnElemento(p_Pos);
  }
}
